package com.ixvavel.sixninexiu.view

/**
 * SVGA callback that ignores every event; set to drop any earlier callback.
 */
class EmptySvgaCallback : FinishCallback()
