package com.ixvavel.sixninexiu.view

/**
 * One ring of a MyWaveView: its current radius and alpha (0-255) as it grows and fades.
 */
class WaveCircle(var radius: Float, var alpha: Float)
