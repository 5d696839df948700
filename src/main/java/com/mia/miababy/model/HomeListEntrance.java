/*
 * Home list entrance type declaring no members of its own.
 */
package com.mia.miababy.model;

public class HomeListEntrance extends MYData {
}
