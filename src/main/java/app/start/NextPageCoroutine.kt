/*
 * Suspends for two seconds, then starts MainActivity and finishes this StartActivity, so Back does
 * not return to it.
 */
package app.start

import android.content.Intent
import com.solvidor.thousand.activity.MainActivity
import com.solvidor.thousand.activity.StartActivity
import kotlinx.coroutines.delay

suspend fun StartActivity.nextPage() {
    delay(2000L)
    startActivity(Intent(this@nextPage, MainActivity::class.java))
    finish()
}
