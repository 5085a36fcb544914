// Stand-in for the designer's reverse failure.
package com.stambia.md.custom.exception;

public class ReverseException extends Exception {
}
