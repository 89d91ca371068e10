/*
 * Declares a public final class with no fields or methods.
 */
package com.ixvavel.sixninexiu.audio;

public final class AudioHelperStub {
}
