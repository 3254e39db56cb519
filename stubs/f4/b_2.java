/*
 * Stand-in for Play in-app review's ReviewInfo: the token that lets the review flow launch.
 */
package f4;

public class b_2 {
}
