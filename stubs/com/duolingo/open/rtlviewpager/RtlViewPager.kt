package com.duolingo.open.rtlviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * Stand-in for the right-to-left view pager library, which no registry serves: a plain ViewPager.
 * The home screen's page transformer handles right-to-left layouts itself.
 */
open class RtlViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
