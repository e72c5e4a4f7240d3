/*
 * Empty Serializable base type that every request class above extends.
 */
package com.zendezo.manager.model.request;

import java.io.Serializable;

public class ZendezoRequest implements Serializable {
}
