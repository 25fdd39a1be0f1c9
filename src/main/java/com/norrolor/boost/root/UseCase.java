/*
 * Empty interface that declares no methods of its own.
 */
package com.norrolor.boost.root;

public interface UseCase {

}
