/*
 * Declares no members; it only implements Serializable so instances can be serialized.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class AuthUser implements Serializable {
}
