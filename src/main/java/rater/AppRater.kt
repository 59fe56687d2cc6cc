/*
 * Lets the rater package reach the rating AppRater by name.
 */
package rater

typealias AppRater = rating.AppRater
