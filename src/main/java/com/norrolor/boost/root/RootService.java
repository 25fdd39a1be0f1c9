/*
 * Contract for a service that supplies a UseCase instance.
 */
package com.norrolor.boost.root;

public interface RootService {

    UseCase getUseCase();
}
