/*
 * Wraps either a JSON array or a JSON object behind FragmentNavigator's stringValue; the public
 * constructor used sets the private type tag that decides which cast is applied.
 */
package app.util

import app.navigation.FragmentNavigator
import org.json.JSONArray
import org.json.JSONObject

class JsonValueWrapper private constructor(private val type: Int,
                                           private val payload: Any
) : FragmentNavigator(){

    constructor(value: JSONArray) : this(0, value)

    constructor(value: JSONObject) : this(1, value)

    override fun stringValue():String{
        val string = when(type){
            0 -> (payload as JSONArray).toString()
            else -> (payload as JSONObject).toString()
        }
        return string
    }

}
