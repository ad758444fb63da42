/*
 * Empty serializable base type for responses; it declares no members.
 */
package com.ixvotix.dalia.base;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
}
