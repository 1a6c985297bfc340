// Stand-in for the OpenFeint social service: the game's delegate, with nothing to answer.
package com.openfeint.api;

public abstract class OpenFeintDelegate
{
}
