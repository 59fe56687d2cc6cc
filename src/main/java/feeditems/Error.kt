/*
 * Error entry carrying one MediaTrack, usable wherever an ErrorBase is expected.
 */
package feeditems

import app.home.MediaTrack

data class Error constructor(
    val info: MediaTrack
) : ErrorBase()
