package com.vellator.instasave.mvvm.main.activity.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vellator.instasave.databinding.ActivityMainBinding

/** The launcher: it hosts every screen in its fragment container. */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
