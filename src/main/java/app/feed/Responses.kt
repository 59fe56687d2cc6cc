package app.feed

import app.result.ApiResult

// The results the request functions promise, under the names they declare them with: each is an
// ApiResult whose success holds the named model.

typealias BaseResponse<T> = ApiResult

typealias SearchResults = users.SearchUsers

typealias UserInfoResponse = app.profile.model.ProfileStoriesInfo

typealias UserFeedResponse = app.profile.model.HighlightsSectionSecondary

typealias Story = media2.LocalMediaInfo

typealias BaseResponseModel = Any
