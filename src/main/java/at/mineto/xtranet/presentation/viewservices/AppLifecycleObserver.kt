/*
 * Reports whether the observed lifecycle is started, turning onStart and onStop into true and
 * false on a relay that begins at false.
 */
package at.mineto.xtranet.presentation.viewservices

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

class AppLifecycleObserver : DefaultLifecycleObserver {
  private val isForeground = BehaviorRelay.createDefault(false)

  override fun onStart(owner: LifecycleOwner) {
    isForeground.accept(true)
  }

  override fun onStop(owner: LifecycleOwner) {
    isForeground.accept(false)
  }

  /**
   * The relay replays its latest value to each new subscriber. distinctUntilChanged drops repeats,
   * so two onStart calls in a row emit true only once.
   */
  fun isForeground(): Observable<Boolean> = isForeground.distinctUntilChanged()
}
