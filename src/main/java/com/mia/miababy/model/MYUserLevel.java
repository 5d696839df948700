/*
 * Declares no members beyond those inherited from MYData.
 */
package com.mia.miababy.model;

public class MYUserLevel extends MYData {
}
