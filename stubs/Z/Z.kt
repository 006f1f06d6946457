// Stand-in for the view matcher interface.
package Z

import android.view.View

interface t_2 { fun e(view: View?): Boolean }
