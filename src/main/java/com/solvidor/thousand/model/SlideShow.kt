/*
 * Pairs an Int image value with a link string for one slide.
 */
package com.solvidor.thousand.model

data class SlideShow(val image: Int, val link: String)
