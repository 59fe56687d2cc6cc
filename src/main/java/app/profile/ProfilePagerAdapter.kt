/*
 * Feeds a ViewPager2 one page per lambda in the list, in list order, calling the lambda whenever
 * the pager asks for that page.
 */
package app.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProfilePagerAdapter(
    fragment: Fragment,
    private val pages: List<() -> Fragment> // Приймаємо готовий список лямбд
) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]()

}
