/*
 * Gives parsing code a Logger and an ErrorHandler through two getters.
 */
package div.parsing;

import logging.Logger;

public interface ParsingEnvironment {
    Logger getLogger();

    ErrorHandler getErrorHandler();
}
