package app.response

import app.parser.ResponseParser

/** BaseResponseCreator.execute under the name the loaders import. */
suspend fun execute(options: BaseResponseCreator, mapper: ResponseParser, operation: suspend () -> Any?) =
    BaseResponseCreator.execute(options, mapper, operation)
