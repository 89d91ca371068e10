package com.ixvavel.sixninexiu.mvp.contract;

/**
 * Base of the contracts that pair a view interface with its presenter interface.
 */
public class PresenterContracts {
}
