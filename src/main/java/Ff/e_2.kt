package Ff

import androidx.room.RoomOpenHelper
import x0.f_2

/** Room's RoomOpenHelper, checking the schema's identity hash on open. */
class e_2(config: f_2, delegate: RoomOpenHelper.Delegate, identityHash: String, legacyHash: String) :
    RoomOpenHelper(config.configuration, delegate, identityHash, legacyHash)
