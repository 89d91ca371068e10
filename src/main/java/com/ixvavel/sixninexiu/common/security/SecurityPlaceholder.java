/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ixvavel.sixninexiu.common.security;

class SecurityPlaceholder {}
