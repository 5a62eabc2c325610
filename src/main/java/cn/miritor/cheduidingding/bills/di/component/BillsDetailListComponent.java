/*
 * Declares the fragment-scoped Dagger component for the three bill-detail list fragments, which
 * needs an AppComponent as a dependency and takes its bindings from BillsDetailListModule.
 */
package cn.miritor.cheduidingding.bills.di.component;

import cn.miritor.cheduidingding.bills.di.module.BillsDetailListModule;
import cn.miritor.cheduidingding.bills.ui.detail.AllBillDetailFragment;
import cn.miritor.cheduidingding.bills.ui.detail.HasBillDetailFragment;
import cn.miritor.cheduidingding.bills.ui.detail.NotBillDetailFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = BillsDetailListModule.class)
public interface BillsDetailListComponent {
    /**
     * Each overload fills the injectable members of the fragment passed in, so a fragment must
     * call it before using its presenter.
     */
    void inject(AllBillDetailFragment fragment);
    void inject(NotBillDetailFragment fragment);
    void inject(HasBillDetailFragment fragment);
}
