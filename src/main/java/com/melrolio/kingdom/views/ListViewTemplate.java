/*
 * Abstract subclass of ActivityTemplate that adds no members of its own.
 */
package com.melrolio.kingdom.views;

public abstract class ListViewTemplate extends ActivityTemplate {

}
