package com.ixvotix.dalia.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.ixvotix.dalia.model.Product;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CommonUtils {
	
	public static float getDisplayXdpi(Activity context){
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.xdpi;
	}
	
	public static void hideKeyboard(Activity context){
		InputMethodManager imm = ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE));
	    // The window token comes from the focused view, so nothing is hidden when no view has
	    // focus.
	    if(imm.isActive()&& context.getCurrentFocus() != null){    
	    	imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
	    }
	}
	
	
	
	/**
	 * Shuffles a copy, leaving the caller's list order intact. Returns at most n items, or all of
	 * them when n exceeds the size. The result is a subList view of that copy.
	 */
	public static List<Product> pickRandomProducts(List<Product> relatedProducts, int n){
		List<Product> products = new LinkedList<>(relatedProducts);
		Collections.shuffle(products);
		return n > products.size() ? products.subList(0, products.size()) : products.subList(0, n);
	}

	/**
	 * Cuts to length characters. If the cut contains a newline and a space, keeps only the text
	 * before its first space. For example, "ab cd\nef" with length 7 gives "ab cd\ne" and then "ab".
	 */
	public static String truncateText(String text, int length){
		String result = text;
		if (text.length() > length){
			result = text.substring(0, length);
			if (result.contains("\n") && result.contains(" ")){
				int i = result.indexOf(" ");
				result = result.substring(0, i);
			}
		}
		return result;
	}

}
