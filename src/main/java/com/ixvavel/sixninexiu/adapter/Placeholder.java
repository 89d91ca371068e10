/*
 * An empty package-private class with no fields or methods.
 */
package com.ixvavel.sixninexiu.adapter;

class Placeholder {}
