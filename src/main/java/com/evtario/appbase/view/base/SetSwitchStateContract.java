/*
 * MVP contract for the consulting switch: the presenter receives the toggle request, the
 * interactor makes the request, and the view shows progress, errors and the resulting switch
 * state.
 */
package com.evtario.appbase.view.base;

import com.evtario.appbase.bean.ConsultingSwitchStateModel;
import com.evtario.mvp.base.NetworkRequestListener;

public interface SetSwitchStateContract {
    interface View {

        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String message);

        /**
         * 更新开关状态
         */
        void updateSwitchState(boolean videoState, boolean telState);

        /**
         * 点击开关按钮后，从服务器端获取的开关状态数据
         */
        void updateSwitchStateMode(ConsultingSwitchStateModel model);

        /**
         * 关闭权限提示对话框
         */
        void closePermitDialog(ConsultingSwitchStateModel model);

        /**
         * 是否正在销毁
         */
        boolean isFinishing();

    }

    interface Interactor {
        /**
         * The result comes back through the NetworkRequestListener, not as a return value.
         */
        void setSwitchState(boolean isNeed660, boolean isVideoOpen, NetworkRequestListener listener);
    }

    interface Presenter {
        void setSwitchState(boolean isNeed660, boolean isOpen, boolean isActive);
    }
}
