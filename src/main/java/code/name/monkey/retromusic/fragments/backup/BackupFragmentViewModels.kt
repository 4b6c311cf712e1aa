package code.name.monkey.retromusic.fragments.backup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/** The fragment's view-model store, as the default viewModels() store producer. */
class `BackupFragment$special$$inlined$viewModels$default$3`(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.viewModelStore
}

/** The fragment's default creation extras. */
class `BackupFragment$special$$inlined$viewModels$default$4`(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.defaultViewModelCreationExtras
}

/** The fragment's default view-model factory. */
class `BackupFragment$special$$inlined$viewModels$default$5`(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.defaultViewModelProviderFactory
}
