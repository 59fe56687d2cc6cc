package app.context

import android.content.Context
import com.vellator.instasave.main.App

fun appContext(): Context = App.instance.applicationContext
