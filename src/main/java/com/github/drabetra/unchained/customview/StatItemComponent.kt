package com.github.drabetra.unchained.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** One statistic of a stats screen: a compound view that holds its label and value views. */
class StatItemComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
