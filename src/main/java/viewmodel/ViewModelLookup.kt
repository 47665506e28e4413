package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import viewmodelkeys.ViewModelKeys

/**
 * Looks up ViewModels of the specified type under the specified key.
 * If a ViewModel of the specified type and key does not exist,
 * [ViewModelCreator] creates a ViewModel of the specified type using a factory.
 * The created ViewModel is stored in a [ViewModelStore].
 */
public class ViewModelLookup(
  private val store: ViewModelStore,
  private val factory: ViewModelProvider.Factory,
  private val extras: ViewModelCreationExtras
) {
  public fun <VM : ViewModel> getViewModel(
    vmClass: KClass<out VM>,
    key: String = ViewModelKeys.defaultKey(vmClass)
  ): VM {
    // If a ViewModel for the key exists in the store, cast to the provided class.
    val currentViewModel = store[key]
    // isInstance is false for null, so a missing key goes on to creation and the !! below cannot
    // throw.
    @Suppress("UNCHECKED_CAST")
    if (vmClass.isInstance(currentViewModel)) {
      // OnRequeryFactory factories are notified on every reuse.
      if (factory is ViewModelProvider.OnRequeryFactory) {
        factory.onRequery(currentViewModel!!)
      }
      return currentViewModel as VM
    }

    // Create the ViewModel and store it under the provided key.
    val creationExtras =
      MutableViewModelExtras(extras).apply { set(ViewModelKeys.ModelKey, key) }

    // The factory gets the key through the extras, and the new instance replaces any entry of
    // another type under that key.
    return ViewModelCreator
      .create(factory, vmClass, creationExtras)
      .also { store.put(key, it) }
  }
}
