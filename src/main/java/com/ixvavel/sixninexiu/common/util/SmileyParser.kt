package com.ixvavel.sixninexiu.common.util

/** The smiley text parser (SmileyManager) under the name some lists use. */
typealias SmileyParser = SmileyManager
