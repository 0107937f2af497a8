/*
 * Empty package-private class with no fields or methods.
 */
package com.zenvirix.module.choose;

class ChooseStub {}
