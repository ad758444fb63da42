/*
 * Serializable base for models passed between screens in fragment argument bundles.
 */
package com.ixvotix.dalia.base;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
}
