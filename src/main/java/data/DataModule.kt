package data

import com.obdafen.app.db.RetroDatabase
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.repository.RealRoomRepository
import dao.RoomTransactionHelper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/** Koin definitions of the storage: the Room database, its DAO, the repository, the ContentResolver and LibraryViewModel. */
val dataModule = module {
    single { RetroDatabase.create(androidContext()) }
    single { RoomTransactionHelper(get<RetroDatabase>()) }
    single { RealRoomRepository(androidContext(), get(), get(), get()) } bind RoomRepository::class
    single { androidContext().contentResolver }
    viewModel { LibraryViewModel(get(), get()) }
}
