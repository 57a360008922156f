/*
 * Single callback: the country and region codes once they are loaded.
 */
package app.main.core.mvp.contract;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.CountryCode;

import java.util.List;

/**
 * 区号列表
 */
public interface CountryCodeView extends BaseView {
    void showCountryCodes(List<CountryCode> list);
}
