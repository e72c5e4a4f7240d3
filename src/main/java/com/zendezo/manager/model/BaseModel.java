/*
 * Empty superclass that makes each subclass Serializable, with no state or methods of its own.
 */
package com.zendezo.manager.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
