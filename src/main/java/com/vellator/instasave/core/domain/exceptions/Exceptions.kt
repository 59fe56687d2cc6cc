/*
 * Re-exports the data layer's typed failures under the domain package, so domain code can name
 * them without importing data-layer classes. Each alias is the same class as its target, not a
 * subclass.
 */
package com.vellator.instasave.core.domain.exceptions

// The typed failures under the package their callers import; the classes stand in
// core.data.response.exceptions.
typealias DownloadLocateNotFoundException = com.vellator.instasave.core.data.response.exceptions.DownloadLocateNotFoundException
typealias HtmlJsonException = com.vellator.instasave.core.data.response.exceptions.HtmlJsonException
typealias MediaIdNotFoundException = com.vellator.instasave.core.data.response.exceptions.MediaIdNotFoundException
/**
 * A catch on NeedLoginException here matches exactly the exception the data layer throws, because
 * the two names refer to one type.
 */
typealias NeedLoginException = com.vellator.instasave.core.data.response.exceptions.NeedLoginException
typealias NoMediaException = com.vellator.instasave.core.data.response.exceptions.NoMediaException
typealias NotFoundException = com.vellator.instasave.core.data.response.exceptions.NotFoundException
typealias PrivateAccountException = com.vellator.instasave.core.data.response.exceptions.PrivateAccountException
typealias UnsupportedMediaTypeException = com.vellator.instasave.core.data.response.exceptions.UnsupportedMediaTypeException
typealias UserIdNotFoundException = com.vellator.instasave.core.data.response.exceptions.UserIdNotFoundException
