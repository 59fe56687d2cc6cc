package premium

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Передаёт токен подписки, если он есть, иначе сообщает о его отсутствии
 */
fun PremiumViewModel.loadToken() = viewModelScope.launch {

    val token = usecases.repository.getSubscriptionToken()

    // A found token goes to eventList, which the fragment passes to restore.
    if (token != null) eventList.emit(token)
    else com.bumptech.glide.e_2.g(isLifetimeSaleVisible)
}
