package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.solvidor.thousand.MyApplication
import com.solvidor.thousand.model.Dream

/** The dreams of one heading, read from the app's database. */
class DreamDetailViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var dreamData: LiveData<List<Dream>>

    fun accessDream(word: String) {
        dreamData = getApplication<MyApplication>().database.dreamDao().dreamsOf(word)
    }
}
