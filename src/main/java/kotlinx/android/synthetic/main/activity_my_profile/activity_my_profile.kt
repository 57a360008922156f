// What the Kotlin synthetics plugin would generate for layout activity_my_profile:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.activity_my_profile

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.seldanex.kangeqiu11.R

val Activity.profileList: RecyclerView get() = findViewById<RecyclerView>(R.id.profileList)!!
