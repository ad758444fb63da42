/*
 * Application subclass for the app; it adds no behaviour of its own.
 */
package com.ixvotix.dalia;

import android.app.Application;

public class DaliaApplication extends Application {
}
