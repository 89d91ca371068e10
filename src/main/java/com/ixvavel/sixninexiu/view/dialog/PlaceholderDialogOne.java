/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.ixvavel.sixninexiu.view.dialog;

public final class PlaceholderDialogOne {
}
