/*
 * Holds one Room query over the numbers table, made when the view model is built. LiveData
 * observers get the rows again as the table changes.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.solvidor.thousand.MyApplication
import com.solvidor.thousand.model.Numbers

/** Every row of the numbers table. */
class NumberViewModel(application: Application) : AndroidViewModel(application) {
    val numbers: LiveData<List<Numbers>> = getApplication<MyApplication>().database.dreamDao().allNumbers()
}
