// What the Kotlin synthetics plugin would generate for layout activity_verify_complete_phone:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.activity_verify_complete_phone

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.seldanex.kangeqiu11.R

/**
 * Like the other layouts, each read runs a new findViewById search, and !! throws
 * NullPointerException when the id is absent.
 */
val Activity.back: ImageView get() = findViewById<ImageView>(R.id.back)!!
val Activity.close: ImageView get() = findViewById<ImageView>(R.id.close)!!
val Activity.titles: TextView get() = findViewById<TextView>(R.id.titles)!!
val Activity.bindPhone: TextView get() = findViewById<TextView>(R.id.bindPhone)!!
val Activity.bindPrompt: TextView get() = findViewById<TextView>(R.id.bindPrompt)!!
val Activity.passwordPrompt: TextView get() = findViewById<TextView>(R.id.passwordPrompt)!!
val Activity.countryCode: TextView get() = findViewById<TextView>(R.id.countryCode)!!
/**
 * phone is an EditText here and a TextView in activity_verify_bind_phone. A file importing both
 * packages must alias one of them, or the name is ambiguous.
 */
val Activity.phone: EditText get() = findViewById<EditText>(R.id.phone)!!
val Activity.clearPhone: ImageView get() = findViewById<ImageView>(R.id.clearPhone)!!
val Activity.next: Button get() = findViewById<Button>(R.id.next)!!
