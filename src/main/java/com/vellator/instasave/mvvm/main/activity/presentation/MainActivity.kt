package com.vellator.instasave.mvvm.main.activity.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.holder2.PostStore
import app.settings.DataHelper
import app.wrapper.CaptionFilter
import billing.BillingManager
import billing2.ProductCatalog
import com.vellator.instasave.databinding.ActivityMainBinding

/** The launcher: it hosts every screen in its fragment container. */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
        private set

    // Billing follows this activity's lifecycle; the premium screen buys through it.
    val billingManager by lazy { BillingManager(this, PostStore(DataHelper), CaptionFilter(DataHelper), ProductCatalog.products) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        billingManager
    }
}
