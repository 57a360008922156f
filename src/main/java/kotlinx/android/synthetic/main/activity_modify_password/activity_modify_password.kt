// What the Kotlin synthetics plugin would generate for layout activity_modify_password:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.activity_modify_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.seldanex.kangeqiu11.R

/**
 * Each getter repeats the findViewById search on every read. It throws NullPointerException
 * through !! when the id is not in the current content view.
 */
val Activity.forgetPassword: TextView get() = findViewById<TextView>(R.id.forgetPassword)!!
val Activity.old: TextView get() = findViewById<TextView>(R.id.old)!!
val Activity.oldPassword: EditText get() = findViewById<EditText>(R.id.oldPassword)!!
val Activity.clearOldPassword: ImageView get() = findViewById<ImageView>(R.id.clearOldPassword)!!
val Activity.showOldPassword: ImageView get() = findViewById<ImageView>(R.id.showOldPassword)!!
val Activity.freshPassword: EditText get() = findViewById<EditText>(R.id.freshPassword)!!
val Activity.clearFreshPassword: ImageView get() = findViewById<ImageView>(R.id.clearFreshPassword)!!
val Activity.showFreshPassword: ImageView get() = findViewById<ImageView>(R.id.showFreshPassword)!!
/**
 * The same name exists for activity_edit_profile, so a file importing both packages must alias one
 * of them.
 */
val Activity.save: Button get() = findViewById<Button>(R.id.save)!!
