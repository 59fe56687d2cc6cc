package profiledata

// The rows of the overview's profile lists: a favourite profile, and a profile downloaded from
// lately (FavoriteProfile and LastDownloadProfile).

data class FavoriteProfileData(val id: Long, val profileId: String, val username: String, val fullUsername: String, val pictureUrl: String)

data class LastProfileData(val id: Long, val profileId: String, val username: String, val fullUsername: String, val pictureUrl: String)
